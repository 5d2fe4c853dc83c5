/*
 * Inflates the settings layout and wires its entries: four open settings screens by class name
 * through BaseActivity.startActivityByName with a "left2right" transition, and sign-out defers to
 * MainActivity's exit dialog.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.BaseActivity;

import com.elveza.text.MainActivity;
import com.elveza.text.R;

/**
 * The settings tab: entries that open the profile, account, blocked contacts and help screens,
 * and one that signs out after MainActivity's confirmation.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        open(view, R.id.settings_profile, ".ui.settings.MyProfileActivity");
        open(view, R.id.settings_account, ".ui.settings.AccountActivity");
        open(view, R.id.settings_blocked, ".ui.settings.BlockedContactsActivity");
        open(view, R.id.settings_help, ".ui.settings.HelpActivity");
        // The cast needs the host to be MainActivity; under any other host the tap throws
        // ClassCastException.
        view.findViewById(R.id.settings_sign_out).setOnClickListener(v -> ((MainActivity) requireActivity()).showExitDialog());
        return view;
    }

    private void open(View view, int id, String activityName) {
        view.findViewById(id).setOnClickListener(v ->
            ((BaseActivity) requireActivity()).startActivityByName(activityName, false, false, null, "left2right"));
    }

    /**
     * Set on each resume, not once in onCreateView, so the title comes back whenever the tab is
     * shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).setToolbarTitle(getString(R.string.title_settings));
    }
}
