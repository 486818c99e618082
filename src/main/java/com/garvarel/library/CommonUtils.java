package com.garvarel.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.activity.ReuseActivityHelper;

/**
 * Static helpers that open a BaseFragment subclass inside the activity built by
 * ReuseActivityHelper.
 */
public class CommonUtils {


    public static void startActivity(final Context context, Intent intent) {
        // setFlags replaces any flags already on the intent with NEW_TASK alone, which lets a
        // non-Activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void jumpFragment(final Context context,
                                    FragmentParameter parameters) {
        Intent intent = ReuseActivityHelper.builder(context).setFragmentParameter(parameters)
                .build();
        startActivity(context, intent);
    }

    public static void jumpFragment(final Context context,
                                    Class<? extends BaseFragment> clazz) {
        Intent intent = ReuseActivityHelper
                .builder(context)
                .setFragmentParameter(
                        new FragmentParameter(clazz)).build();
        startActivity(context, intent);
    }

    public static void jumpFragment(final Context context, final Class<? extends BaseFragment> clazz,
                                    final Bundle bundle) {
        Intent intent = ReuseActivityHelper
                .builder(context)
                .setFragmentParameter(
                        new FragmentParameter(clazz, bundle)).build();
        startActivity(context, intent);
    }

    public static void jumpFragment(Fragment fragment, FragmentParameter parameters) {
        Intent intent = ReuseActivityHelper.builder(fragment.getActivity())
                .setFragmentParameter(parameters)
                .build();
        if (fragment.getActivity() == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // -9991 means no request code was set
        if (parameters.getRequestCode() == -9991 || getRootFragment(fragment) == null) {
            fragment.startActivity(intent);
        } else {
            // The result is requested from the outermost parent fragment, so its onActivityResult
            // receives it, not the calling child.
            getRootFragment(fragment).startActivityForResult(intent, parameters.getRequestCode());
        }
    }

    /**
     * Returns the topmost ancestor, or the fragment itself when it has no parent.
     */
    private static Fragment getRootFragment(Fragment fragment) {
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment == null) {
            return fragment;
        }
        while (parentFragment.getParentFragment() != null) {
            parentFragment = parentFragment.getParentFragment();
        }
        return parentFragment;
    }

    public static void jumpFragment(Fragment fragment, Class<? extends BaseFragment> clazz) {
        jumpFragment(fragment, clazz, null);
    }

    public static void jumpFragment(Fragment fragment, int requestCode, Class<? extends BaseFragment> clazz) {
        jumpFragment(fragment, requestCode, clazz, null);
    }

    public static void jumpFragment(Fragment fragment, Class<? extends BaseFragment> clazz, Bundle bundle) {
        FragmentParameter fragmentParameters = new FragmentParameter(clazz, bundle);
        jumpFragment(fragment, fragmentParameters);
    }

    public static void jumpFragment(Fragment fragment, int requestCode, Class<? extends BaseFragment> clazz, Bundle bundle) {
        FragmentParameter fragmentParameters = new FragmentParameter(clazz, bundle);
        // Setting a request code here makes jumpFragment use startActivityForResult instead of
        // startActivity.
        fragmentParameters.setRequestCode(requestCode);
        jumpFragment(fragment, fragmentParameters);
    }

}
