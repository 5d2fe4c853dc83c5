package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the hbb20 CountryCodePicker: a view showing the selected country and its calling
 * code (United States, +1, at first); a tap lists libphonenumber's countries by name to choose
 * from. It checks the number typed in the registered EditText with libphonenumber and takes a full
 * number apart into code and digits.
 */
public class CountryCodePicker extends TextView {

    public enum Language {
        ENGLISH("en"),
        INDONESIA("id");

        final String code;

        Language(String code) {
            this.code = code;
        }
    }

    private final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    private int countryCode = 1;
    private Language language = Language.ENGLISH;
    private EditText carrierNumberEditText;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        showSelection();
        setOnClickListener(view -> showCountries());
    }

    /**
     * The country names are shown in this language.
     */
    public void changeDefaultLanguage(Language language) {
        this.language = language;
        showSelection();
    }

    /**
     * The EditText holding the number without its country code.
     */
    public void registerCarrierNumberEditText(EditText editText) {
        this.carrierNumberEditText = editText;
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + countryCode;
    }

    /**
     * True when the registered EditText's number is a valid number of the selected country.
     */
    public boolean isValidFullNumber() {
        if (carrierNumberEditText == null) {
            return false;
        }
        String region = phoneUtil.getRegionCodeForCountryCode(countryCode);
        try {
            Phonenumber.PhoneNumber number = phoneUtil.parse(String.valueOf(carrierNumberEditText.getText()), region);
            return number.getCountryCode() == countryCode && phoneUtil.isValidNumber(number);
        } catch (NumberParseException e) {
            return false;
        }
    }

    /**
     * Selects the country of a full number ("+CC-digits" or "+CCdigits") and puts its digits in
     * the registered EditText. A number without a known calling code changes nothing.
     */
    public void setFullNumber(String fullNumber) {
        String digits = fullNumber.replaceAll("[^\\d-]", "");
        int dash = digits.indexOf('-');
        int code;
        String national;
        if (dash >= 0) {
            code = dash == 0 ? 0 : Integer.parseInt(digits.substring(0, dash));
            national = digits.substring(dash + 1).replace("-", "");
        } else {
            try {
                code = phoneUtil.parse("+" + digits, "ZZ").getCountryCode();
            } catch (NumberParseException e) {
                return;
            }
            national = digits.substring(String.valueOf(code).length());
        }
        if ("ZZ".equals(phoneUtil.getRegionCodeForCountryCode(code))) {
            return;
        }
        countryCode = code;
        showSelection();
        if (carrierNumberEditText != null) {
            carrierNumberEditText.setText(national);
        }
    }

    private void showSelection() {
        setText(label(phoneUtil.getRegionCodeForCountryCode(countryCode)));
    }

    private String label(String region) {
        String name = new Locale("", region).getDisplayCountry(new Locale(language.code));
        return name + " (+" + phoneUtil.getCountryCodeForRegion(region) + ")";
    }

    private void showCountries() {
        List<String> regions = new ArrayList<>(phoneUtil.getSupportedRegions());
        regions.sort(Comparator.comparing(this::label, Collator.getInstance(new Locale(language.code))));
        String[] labels = regions.stream().map(this::label).toArray(String[]::new);
        new AlertDialog.Builder(getContext()).setItems(labels, (dialog, which) -> {
            countryCode = phoneUtil.getCountryCodeForRegion(regions.get(which));
            showSelection();
        }).show();
    }
}
