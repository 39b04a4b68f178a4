// Stand-in for the Stripe 3DS2 challenge screen: keeps the last challenge answer it was given.
package com.stripe.android.stripe3ds2.views;

import androidx.fragment.app.Fragment;

public class ChallengeFragment extends Fragment {
    public String challengeResult;

    public static void f(ChallengeFragment fragment, String result) {
        fragment.challengeResult = result;
    }
}
