package com.selrolix.thankyougettopup.offerwall;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import p2.e_2;

public final class CoinRewardReporter implements a.a_2.e_2<Float> {
    CoinRewardReporter() {
    }

    @Override
    public void a(float value) {
        FirebaseUser user = FirebaseAuth.getInstance().d();
        o2.a_2.a("https://backend.example/tokouser/updatekoinjamannow")
                .s("nofirebase", String.valueOf(user != null ? user.d1() : null))
                .s("jml_koin", String.valueOf(value))
                .s("asal_koin", "bitlab")
                .u(e_2.MEDIUM)
                .v("Tambah Data")
                .t()
                .o(new CoinReportCallback());
    }
}
