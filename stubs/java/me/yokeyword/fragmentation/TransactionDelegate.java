// Part of the Fragmentation stand-in (library not served): the fragment transactions behind
// load, show/hide, start and pop.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

class TransactionDelegate {
    private final FragmentManager fragmentManager;

    TransactionDelegate(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    void loadRootFragment(int containerId, ISupportFragment to, boolean addToBackStack) {
        FragmentTransaction ft = fragmentManager.beginTransaction().add(containerId, (Fragment) to, to.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(to.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds every fragment to the container; all but the one at showPosition start hidden. */
    void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment fragment = (Fragment) tos[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    void showHideFragment(ISupportFragment show, ISupportFragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction().show((Fragment) show);
        if (hide != null) {
            ft.hide((Fragment) hide);
        }
        ft.commitAllowingStateLoss();
    }

    /** Puts to in from's container, on the back stack, with from hidden below it. */
    void start(ISupportFragment from, ISupportFragment to, String tag) {
        Fragment fromFragment = (Fragment) from;
        fragmentManager.beginTransaction()
                .add(fromFragment.getId(), (Fragment) to, tag == null ? to.getClass().getName() : tag)
                .hide(fromFragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    void replace(int containerId, ISupportFragment to, boolean addToBackStack) {
        FragmentTransaction ft = fragmentManager.beginTransaction().replace(containerId, (Fragment) to);
        if (addToBackStack) {
            ft.addToBackStack(to.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    void pop() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
    }

    void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPop) {
        fragmentManager.popBackStack(targetFragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        if (afterPop != null) {
            fragmentManager.executePendingTransactions();
            afterPop.run();
        }
    }
}
