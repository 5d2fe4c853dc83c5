package t1;

import H1.j_2;

import q1.i_2;

import r1.r_2;

public final class b_2 implements i_2 {
    public final r_2 a;

    public b_2(r_2 data) {
        this.a = data;
    }

    @Override // q1.i_2
    public final void a(Object obj, Object obj2) {
        r_2 data = this.a;
        r1.c_2 client = (e_2) obj;
        j_2 callback = (j_2) obj2;
        int i = d_2.n;
        ((a_2) client.C()).l(data);
        callback.c(null);
    }
}
