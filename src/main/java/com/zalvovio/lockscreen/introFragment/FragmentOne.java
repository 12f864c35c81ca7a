/*
 * Inflates the intro page, whose one button records the intro as seen, opens the splash screen and
 * finishes the host activity.
 */
package com.zalvovio.lockscreen.introFragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalvovio.lockscreen.AppPrefs;
import com.zalvovio.lockscreen.R;
import com.zalvovio.lockscreen.SplashAdActivity;

/**
 * The intro. Its button marks the intro as seen, so that IntroAppActivity goes straight to
 * SplashAdActivity from then on.
 */
public class FragmentOne extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        Button btnNext = view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is the string "True", and IntroSplashTest expects getIsFirstTimeLoading
                // to return exactly that.
                new AppPrefs(getActivity()).setIsFirstTimeLoading("True");
                startActivity(new Intent(getActivity(), SplashAdActivity.class));
                // Finishing the host means Back from the splash cannot return to the intro.
                getActivity().finish();
            }
        });
        return view;
    }
}
