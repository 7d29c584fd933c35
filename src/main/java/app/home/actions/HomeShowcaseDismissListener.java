/*
 * When a dialog is dismissed, continues the home screen showcase. It reads the current
 * ShowcaseChain from the fragment's showcase LiveData and asks it to show the "SHOWCASE_HOME" step
 * unless that step was skipped. The step is anchored on the header's showcase anchor view, with
 * one title and one description from string resources.
 */
package app.home.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import id.co.alrozo.R;
import id.co.alrozo.feature.home.lite.ui.HomeFragment;

import os.MainScreenBinding;

import showcase.ShowcaseChain;

public final class HomeShowcaseDismissListener implements DialogInterface.OnDismissListener {

    public final HomeFragment fragment;

    public HomeShowcaseDismissListener(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface it) {

        HomeFragment fragment = this.fragment;

        // The value is cast and used without a null check, so the LiveData must already hold a
        // chain when the dialog is dismissed.
        ShowcaseChain showcaseChain = (ShowcaseChain) fragment.getShowcaseChain().getValue();

        Context context = fragment.getMContext();

        // The targets, titles and descriptions arrays are sized alike, one entry each; adding a
        // step means growing all three together.
        View[] targets = new View[1];
        MainScreenBinding binding = (MainScreenBinding) fragment.getBinding();

        targets[0] = binding.appBar.header.showcaseAnchor;

        showcaseChain.showIfNotSkipped(context, "SHOWCASE_HOME", targets,
                new String[]{fragment.getString(R.string.showcase_home_one_title)},
                new String[]{fragment.getString(R.string.showcase_home_one_desc)});
    }

}
