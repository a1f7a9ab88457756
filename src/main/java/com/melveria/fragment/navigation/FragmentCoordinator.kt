/*
 * Drives screen navigation for one activity across two hosts. The first is a container host
 * holding one BaseNavigationFragment at a time, whose child fragment manager keeps that
 * container's own back stack. The second is a full-screen host in the activity's fragment manager
 * that stacks screens over the container. Forward navigation, full-screen screens, dialogs and
 * container switches take a one-permit semaphore and give it back on a main-thread Handler after
 * the transition's duration, so a request made while another runs is dropped rather than queued.
 * Back presses are resolved in a fixed order, and each container's state is saved by class name
 * when it is swapped out and restored when it returns.
 */
package com.melveria.fragment.navigation

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melveria.fragment.R
import com.melveria.fragment.navigation.deeplink.DeepLinkHandler
import com.melveria.fragment.navigation.deeplink.model.DeepLink
import com.melveria.fragment.navigation.model.NavigationModel
import com.melveria.fragment.navigation.model.transition.SimpleTransition
import com.melveria.fragment.navigation.model.transition.Transition2
import com.melveria.fragment.navigation.util.BackPressHandler
import java.util.LinkedList
import java.util.Stack
import java.util.concurrent.Semaphore

/**
 * Fragments are tagged and back-stack entries named with their class name throughout, so every
 * lookup, duplicate check and pop below works by class rather than by instance. navigationState's
 * deepLinkLiveData is set by deepLink and cleared by showContainer's commit.
 */
class FragmentCoordinator(
    private val navigationState: NavigationModel,
    private val deepLinkRegistry: DeepLinkHandler,
    /**
     * The host activity, also read as a property by the screens.
     */
    @get:JvmName("activity")
    val activity: AppCompatActivity
) {

    /**
     * A taken permit means a transition is running; the methods that take it use tryAcquire and
     * never wait, and ReleaseRunnable gives it back after the transition's duration.
     */
    internal val transitionLock = Semaphore(1)

    private val rootLayoutId = R.id.layout_root
    private val fragmentHostId = R.id.layout_fragment_host
    private val fullScreenHostId = R.id.layout_full_screen_fragment_host

    private val loadingLayoutId = R.layout.view_loading
    private val errorLayoutId = R.layout.view_error
    private val errorContainerId = R.id.layout_error
    private val retryButtonId = R.id.button_retry
    private val loadingScreenId = R.id.loading_screen
    private val loadingBackgroundId = R.id.loading_screen_background
    private val loadingBackgroundColor = R.color.transparent_white_bg
    private val errorTitleRes = R.string.unable_to_connect
    private val errorMessageRes = R.string.oops_error_message
    private val dismissRes = R.string.dismiss
    private val retryRes = R.string.retry
    private val TAG = "FragmentCoordinator"

    /**
     * Set by both branches of startContainers; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var containerClasses: LinkedList<Class<out BaseNavigationFragment>>

    /**
     * While true, handleBackPress reports every back press as consumed without navigating or
     * touching views.
     */
    private var ignoreBack = false

    private val emptyBundle = Bundle()

    /**
     * Keyed by container class name; showContainer fills it when a container is swapped out and
     * hands it back as the initial state when the same class is shown again. A missing or null
     * value restores nothing.
     */
    private val savedStates = hashMapOf<String, Fragment.SavedState?>()
    /**
     * Keyed by container id; each stack holds the 1-based back-stack positions of entries that
     * commitFragment added although the caller passed addToBackStack = false, and
     * popIgnoredBackStack consumes them.
     */
    private val ignoreStacks = mutableMapOf<Int, Stack<Int>>()

    /**
     * Puts the fragment into the current container's child host with the transition's animations
     * and does not take the lock; transitionForward is the locked entry point. Returns without
     * doing anything if fragment is null or no container is shown.
     */
    fun commitFragment(
        fragment: Fragment?,
        transition: Transition2 = SimpleTransition.NAVIGATE_FORWARD,
        addToBackStack: Boolean = true
    ) {
        if (fragment == null) return

        val currentContainer = getCurrentContainer() ?: return

        val currentContainerFragmentManager = currentContainer.childFragmentManager ?: return

        currentContainerFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                transition.enterTransition,
                transition.exitTransition,
                transition.reverseEnterTransition,
                transition.reverseExitTransition
            )
                .replace(currentContainer.getContainerId(), fragment, fragment::class.java.name)
                .also {
                    if (addToBackStack) {
                        it.addToBackStack(fragment::class.java.name)
                    } else {
                        // With addToBackStack false the entry is still added whenever the stack is
                        // non-empty, and its position is recorded so a later back press can skip
                        // it. On an empty stack no entry is added, so the replacement can't be
                        // undone by popping.
                        if (currentContainerFragmentManager.backStackEntryCount != 0) {
                            it.addToBackStack(fragment::class.java.name)
                            if (ignoreStacks.containsKey(currentContainer.getContainerId())) {
                                // The commit runs asynchronously, so the count is still the one
                                // before this entry; adding 1 gives the new entry's 1-based
                                // position. With 2 entries the recorded value is 3, and the new
                                // entry will sit at index 2.
                                ignoreStacks[currentContainer.getContainerId()]?.push(
                                    currentContainerFragmentManager.backStackEntryCount + 1
                                )
                            } else {
                                ignoreStacks[currentContainer.getContainerId()] = Stack()
                                ignoreStacks[currentContainer.getContainerId()]?.push(
                                    currentContainerFragmentManager.backStackEntryCount + 1
                                )
                            }
                        }
                    }
                }
                .setReorderingAllowed(true)
                .also { fragmentTransaction ->
                    transition.sharedElements?.forEach {
                        // Null views are skipped; each shared element is matched on the other side
                        // by its transitionName.
                        it?.let { view ->
                            fragmentTransaction.addSharedElement(view, view.transitionName)
                        }
                    }
                }.also { transition.sharedElements?.clear() }
            // The transition's sharedElements list is cleared after being read, so the same views
            // are not added to a later transaction that reuses this transition object.
            // commitAllowingStateLoss commits even after state was saved, at the risk of the
            // change being lost on restore.
            commitAllowingStateLoss()
        }

        currentContainer.currentFragment?.let {
            currentContainerFragmentManager.putFragment(emptyBundle, it::class.java.name, it)
        }
    }

    /**
     * Runs commitFragment only when no other transition holds the lock; otherwise the call is
     * silently dropped.
     */
    @MainThread
    @Synchronized
    fun transitionForward(
        fragment: Fragment?,
        transition: Transition2 = SimpleTransition.NAVIGATE_FORWARD,
        addToBackStack: Boolean = true
    ) {
        val duration = transition.duration

        // If no transition is running start the transition
        if (transitionLock.tryAcquire()) {
            commitFragment(
                fragment,
                transition,
                addToBackStack
            )
            // Handler() binds to the calling thread's looper, here the main one, so the permit is
            // released on the main thread after duration milliseconds.
            Handler().postDelayed(ReleaseRunnable(this), duration)
        }
    }

    /**
     * Replaces the full-screen host's content in the activity's manager and adds a back-stack
     * entry named by class, so popping it restores the host's previous content. A null fragment
     * returns before the lock is taken.
     */
    @MainThread
    @Synchronized
    fun replaceFragment(
        fragment: Fragment?,
        transition: Transition2 = SimpleTransition.NAVIGATE_FORWARD
    ) {
        if (fragment == null) return

        val duration = transition.duration

        if (transitionLock.tryAcquire()) {
            hideKeyboard(activity.findViewById(rootLayoutId))
            getActivity().supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    transition.enterTransition,
                    transition.exitTransition,
                    transition.reverseEnterTransition,
                    transition.reverseExitTransition
                )
                    .replace(getFullScreenHostId(), fragment, fragment::class.java.name)
                    .addToBackStack(fragment::class.java.name)
                commitAllowingStateLoss()
            }
            Handler().postDelayed(ReleaseRunnable(this), duration)
        }
    }

    /**
     * Returns true when the press was handled here and false when the caller should handle it;
     * with no container shown it returns false at once.
     */
    fun handleBackPress(): Boolean {
        val currentContainer = getCurrentContainer() ?: return false

        val currentFragment = getCurrentFragment()

        val currentContainerFragmentManager = currentContainer.childFragmentManager

        val currentFullScreenFragment = try {
            getActivity().supportFragmentManager.findFragmentById(getFullScreenHostId())
        } catch (e: NullPointerException) {
            null
        } catch (e: ClassCastException) {
            null
        }

        hideKeyboard(activity.findViewById(rootLayoutId))

        // While ignoreBack is set, the press is reported as consumed and nothing below runs.
        return if (!ignoreBack) {
            Log.d(TAG, "onBackPressed: in ignore back method")
            removeLoadingView()

            // Runs before the branches below. When the container branch also runs, both pops are
            // queued in order. For example, with entries [A, B] and B recorded at position 2, B is
            // popped first and then A, so back from B lands before the screen B replaced.
            popIgnoredBackStack(currentContainer)

            // The visible screen may handle back itself first, a full-screen screen closes before
            // the container's stack is touched, and false leaves the press to the caller.
            when {
                currentFragment is BackPressHandler && currentFragment.onBackPressed() -> true
                currentFullScreenFragment != null -> {
                    closeFullScreen(currentFullScreenFragment)
                    Log.d(TAG, "onBackPressed: in current full screen fragment")
                    true
                }
                currentContainerFragmentManager.backStackEntryCount > 0 -> {
                    currentContainerFragmentManager.popBackStack()
                    Log.d(TAG, "onBackPressed: In currentContainerFragmentManager")
                    true
                }
                else -> {
                    Log.d(TAG, "onBackPressed: else when ")
                    false
                }
            }
        } else {
            Log.d(TAG, "onBackPressed: in else case of on back pressed")
            true
        }
    }

    /**
     * Adds rather than replaces, so earlier full-screen screens stay in the host underneath. With
     * ignoreIfPresent, a class whose tag is already in the activity's manager isn't added again.
     * The lock is taken and held for the duration even for a null or skipped fragment.
     */
    @MainThread
    @Synchronized
    fun showFragment(
        fragment: Fragment?,
        transition: Transition2 = SimpleTransition.NAVIGATE_START,
        ignoreIfPresent: Boolean = true
    ) {
        val duration = transition.duration

        if (transitionLock.tryAcquire()) {
            if (fragment != null) {
                val alreadyExists =
                    getActivity().supportFragmentManager.findFragmentByTag(fragment::class.java.name) != null
                if (ignoreIfPresent && alreadyExists) {
                    // Already shown; the lock is still released after the duration
                } else {
                    // Show the fragment
                    hideKeyboard(activity.findViewById(rootLayoutId))
                    getActivity().supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(
                            transition.enterTransition,
                            transition.exitTransition,
                            transition.reverseEnterTransition,
                            transition.reverseExitTransition
                        )
                            .add(getFullScreenHostId(), fragment, fragment::class.java.name)
                            .addToBackStack(fragment::class.java.name)
                        commitAllowingStateLoss()
                    }
                }
            }
            Handler().postDelayed(ReleaseRunnable(this), duration)
        }
    }

    /**
     * Returns true whenever the lock was free, including when the dialog was null, already shown,
     * or show threw IllegalStateException; false means another transition was running and nothing
     * happened.
     */
    @MainThread
    @Synchronized
    fun showDialog(dialog: DialogFragment?, ignoreIfPresent: Boolean = true): Boolean {
        val duration = SimpleTransition.SHOW_DIALOG.duration

        if (transitionLock.tryAcquire()) {
            if (dialog != null) {
                val alreadyExists =
                    getActivity().supportFragmentManager.findFragmentByTag(dialog::class.java.name) != null
                if (ignoreIfPresent && alreadyExists) {
                    // Already shown; the lock is still released after the duration
                } else {
                    try {
                        dialog.show(getActivity().supportFragmentManager, dialog::class.java.name)
                    } catch (e: IllegalStateException) {
                    }
                }
            }
            Handler().postDelayed(ReleaseRunnable(this), duration)
            return true
        }
        return false
    }

    /**
     * Null when the container host is empty or holds something other than a
     * BaseNavigationFragment.
     */
    fun getCurrentContainer(): BaseNavigationFragment? {
        val fragment = activity.supportFragmentManager.findFragmentById(fragmentHostId)
        return if (fragment is BaseNavigationFragment)
            fragment
        else
            null

    }

    /**
     * A full-screen screen, when present, counts as current over the container's own current
     * screen; the view helpers and back handling below all work on this fragment.
     */
    fun getCurrentFragment(): Fragment? {
        val currentFullScreenFragment = try {
            getActivity().supportFragmentManager.findFragmentById(getFullScreenHostId())
        } catch (e: NullPointerException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        val currentContainerFragment = currentFullScreenFragment ?: getCurrentContainer()?.currentFragment
        return currentContainerFragment
    }

    /**
     * An empty activity manager means a fresh start, so the first container is created; otherwise
     * the manager has restored its own fragments and only the class list is kept.
     */
    fun startContainers(containerFragmentClasses: LinkedList<Class<out BaseNavigationFragment>>) {
        if (activity.supportFragmentManager.fragments.isEmpty()) {
            initContainers(containerFragmentClasses)
        } else {
            setContainerClasses(containerFragmentClasses)
        }
        transitionLock.release()
    }

    fun popToFragmentClass(fragmentClass: Class<out Fragment>) {
        // A screen that showFragment put on the full-screen host is in the activity's stack.
        if (!getActivity().supportFragmentManager.popBackStackImmediate(fragmentClass.name, 0))
            // Tried only when the activity's stack had no entry of that name; flag 0 keeps the
            // named entry and pops everything above it.
            getCurrentContainer()?.childFragmentManager?.popBackStackImmediate(fragmentClass.name, 0)
    }

    /**
     * Looks only in the container's stack; full-screen screens are left open.
     */
    fun popToFragmentName(className: String) {
        getCurrentContainer()?.childFragmentManager?.popBackStackImmediate(className, 0)
    }

    /** Lays the current screen out again after its state changed. */
    fun refresh() {
        getCurrentFragment()?.view?.requestLayout()
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE empties the container's back stack. The
     * IllegalStateException that the manager throws when it can't pop right now is ignored.
     */
    fun popToRoot() {
        try {
            getCurrentContainer()?.childFragmentManager?.popBackStackImmediate(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * The next showContainer of that class then starts without saved state.
     */
    fun clearSavedState(containerFragmentClass: Class<out BaseNavigationFragment>) {
        savedStates.remove(containerFragmentClass.name)
    }

    fun clearSavedStates() {
        savedStates.clear()
    }

    /**
     * Pops the latest entry named by the class and everything above it in the activity's stack, so
     * full-screen screens opened after it close too. The pop is queued rather than immediate, and
     * a name with no entry pops nothing.
     */
    fun closeFullScreenFragment(fullScreenFragment: Class<out Fragment>) {
        hideKeyboard(activity.findViewById(rootLayoutId))
        try {
            activity.supportFragmentManager.popBackStack(
                fullScreenFragment.name,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Empties the activity's back stack at once, closing every full-screen screen added with a
     * back-stack entry; any exception is ignored.
     */
    fun popAllBackStack() {
        hideKeyboard(activity.findViewById(rootLayoutId))
        try {
            activity.supportFragmentManager.popBackStackImmediate(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } catch (e: Exception) {
        }

    }

    fun closeFullScreen(fullScreenFragment: Fragment) {
        closeFullScreenFragment(fullScreenFragment::class.java)
    }

    /**
     * Finds the dialog by the class-name tag that showDialog gives it; nothing happens if none is
     * shown.
     */
    fun dismissDialog(clazz: Class<out DialogFragment>) {
        val dialog = try {
            activity.supportFragmentManager.findFragmentByTag(clazz.name) as? DialogFragment
        } catch (e: NullPointerException) {
            null
        }
        dialog?.dismiss()
    }

    /**
     * Does nothing if the current screen already contains the loading view, so repeated calls
     * don't stack overlays. The layout is attached to the screen's root view, which is cast to
     * ViewGroup.
     */
    fun showLoadingView(alpha: Boolean = false) {
        val loadingView =
            getCurrentFragment()?.view?.findViewById<ViewGroup>(loadingScreenId)

        if (loadingView == null) {
            val loadingParent = LayoutInflater.from(activity).inflate(
                loadingLayoutId,
                getCurrentFragment()?.view as ViewGroup,
                true
            )
            // With alpha true the background takes loadingBackgroundColor; otherwise the layout's
            // own background stays.
            if (alpha) {
                loadingParent.findViewById<View>(loadingBackgroundId)
                    ?.setBackgroundResource(loadingBackgroundColor)
            }
        }
    }

    /**
     * A missing view is a no-op. handleBackPress and showErrorView call this so the overlay
     * doesn't outlive navigation or an error.
     */
    fun removeLoadingView() {
        val loadingView =
            getCurrentFragment()?.view?.findViewById<ViewGroup>(loadingScreenId)
        if (loadingView != null) {
            (getCurrentFragment()?.view as? ViewGroup)?.also {
                it.removeView(loadingView)
            }
        }
    }

    fun removeErrorView() {
        val errorView: ViewGroup? =
            getCurrentFragment()?.view?.findViewById<ViewGroup>(errorContainerId)
        if (errorView != null) {
            (getCurrentFragment()?.view as ViewGroup).removeView(errorView)
        }
    }

    /**
     * Clears any loading view first, then adds the error layout only if it isn't already there.
     * Tapping retry removes the error view before calling onRetry, and a null onRetry only removes
     * it.
     */
    fun showErrorView(onRetry: (() -> Unit)?) {
        removeLoadingView()
        val errorParent =
            getCurrentFragment()?.view?.findViewById<ViewGroup>(errorContainerId)
        if (errorParent == null) {
            val parent = LayoutInflater.from(activity).inflate(
                errorLayoutId,
                getCurrentFragment()?.view as ViewGroup,
                true
            )
            parent?.findViewById<Button>(retryButtonId)?.apply {
                setOnClickListener {
                    removeErrorView()
                    onRetry?.invoke()
                }
            }
        }
    }

    /**
     * Cancelling by back or an outside tap runs onCancelCallback, just as the dismiss button does.
     * Nothing is shown when there is no current screen.
     */
    fun showErrorDialog(
        onRetryCallback: () -> Unit,
        onCancelCallback: () -> Unit
    ) {
        getCurrentFragment()?.requireContext()?.let { context ->
            AlertDialog.Builder(context).apply {
                setTitle(errorTitleRes)
                setMessage(errorMessageRes)
                setPositiveButton(retryRes) { dialog, _ ->
                    onRetryCallback()
                    dialog.dismiss()
                }
                setNegativeButton(dismissRes) { dialog, _ ->
                    onCancelCallback()
                    dialog.dismiss()
                }
                setOnCancelListener {
                    onCancelCallback()
                    it.dismiss()
                }
            }.also {
                it.show()
            }
        }
    }

    fun getActivity(): AppCompatActivity {
        return activity
    }

    fun getDeepLinkRegistry(): DeepLinkHandler {
        return deepLinkRegistry
    }

    fun getFullScreenHostId(): Int {
        return fullScreenHostId
    }

    /**
     * Returns the fragment tagged with the class name when it is a DialogFragment, otherwise null;
     * the cast to T is unchecked.
     */
    fun <T : DialogFragment> findDialog(clazz: Class<out T>): T? {
        return try {
            val dialog = activity.supportFragmentManager.findFragmentByTag(clazz.name)
            if (dialog is DialogFragment) dialog as T else null
        } catch (e: NullPointerException) {
            null
        } catch (e: ClassCastException) {
            null
        }
    }

    /**
     * True between a locked navigation call and its delayed release.
     */
    fun isTransitioning(): Boolean {
        return transitionLock.availablePermits() == 0
    }

    fun setIgnoreBack(ignore: Boolean) {
        ignoreBack = ignore
    }

    /**
     * LinkedList.first throws NoSuchElementException on an empty list, and newInstance needs a
     * public no-argument constructor.
     */
    private fun initContainers(containerFragmentClasses: LinkedList<Class<out BaseNavigationFragment>>) {
        containerClasses = containerFragmentClasses

        val startContainerFragmentClass =
            containerFragmentClasses.first.newInstance()

        showContainer(startContainerFragmentClass)

    }

    /**
     * Takes no lock; switchContainer takes it before calling here. The incoming container receives
     * any state stored under its class, and the outgoing container's state is saved before the
     * replace while it is still attached. For example, switching from A to B and back to A
     * restores the state saved for A, unless clearSavedState removed it.
     */
    fun showContainer(containerFragment: BaseNavigationFragment) {
        activity.supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            containerFragment.setInitialSavedState(savedStates[containerFragment::class.java.name])

            activity.supportFragmentManager.findFragmentById(fragmentHostId)?.also { activeFragment ->
                savedStates[activeFragment::class.java.name] =
                    activity.supportFragmentManager.saveFragmentInstanceState(activeFragment)
            }

            // The deep link that deepLink publishes is cleared once this commit has run, so it
            // stays set only until the container is in place.
            replace(fragmentHostId, containerFragment, containerFragment::class.java.name)
                .runOnCommit { navigationState.deepLinkLiveData.value = null }
            commitAllowingStateLoss()
        }
    }

    private fun popIgnoredBackStack(currentContainer: BaseNavigationFragment) {

        val currentContainerFragmentManager = currentContainer.childFragmentManager

        if (!ignoreStacks.containsKey(currentContainer.getContainerId())) return

        val ignoreStack = ignoreStacks[currentContainer.getContainerId()]

        if (ignoreStack == null || ignoreStack.isEmpty()) return

        // Positions beyond the current stack size belong to entries already popped and are
        // dropped. Acts only when the recorded position equals the current stack size, meaning the
        // skipped entry is now the top one. For example, with recorded position 3 and 3 entries,
        // the entry at index 2 is used.
        while (ignoreStack.isNotEmpty() && ignoreStack.peek() > currentContainerFragmentManager.backStackEntryCount) {
            ignoreStack.pop()
        }
        if (ignoreStack.isNotEmpty() && ignoreStack.peek() == currentContainerFragmentManager.backStackEntryCount) {
            val pop = ignoreStack.pop()
            val entry = currentContainerFragmentManager.getBackStackEntryAt(pop - 1)
            // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the recorded entry itself is removed; the pop
            // is queued, not immediate.
            currentContainerFragmentManager.popBackStack(entry.id, 1)
        }
    }

    /**
     * Uses the given view's window token; a null view does nothing.
     */
    private fun hideKeyboard(view: View?) {
        view?.also {
            val imm =
                it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    private fun setContainerClasses(newContainerClasses: LinkedList<Class<out BaseNavigationFragment>>) {
        containerClasses = newContainerClasses
    }

    /**
     * A missing key is logged to Crashlytics with a non-fatal exception. With transitionOnly, only
     * the link's first fragment is pushed into the current container through transitionForward, so
     * it is dropped while a transition runs.
     */
    fun deepLink(key: String, transitionOnly: Boolean = false) {
        val deepLink: DeepLink? = deepLinkRegistry.get(key)
        if (deepLink == null) {
            FirebaseCrashlytics.getInstance().also {
                it.log("User tried to deeplink to $key, but no deeplink could be configured.")
                it.recordException(Exception("No configured deeplink"))
            }
        } else if (transitionOnly) {
            val currentContainer = deepLink.fragments.firstOrNull()
            currentContainer?.let {
                transitionForward(it.fragmentClass.newInstance() as Fragment, SimpleTransition.NAVIGATE_START)
            }
        } else {
            // Dropping the saved state makes the container start fresh, seeded only with the
            // link's screens through deepLinks.
            savedStates.remove(deepLink.containerFragmentClass.name)
            val container = deepLink.containerFragmentClass.newInstance() as BaseNavigationFragment
            container.deepLinks.clear()
            container.deepLinks.addAll(deepLink.fragments)
            // Set before showContainer, whose commit clears it again.
            navigationState.deepLinkLiveData.value = deepLink
            // The full-screen screens close over the container the link opens
            if (activity.supportFragmentManager.backStackEntryCount > 0) popAllBackStack()
            showContainer(container)
        }
    }

    /**
     * Returns false and does nothing while another transition holds the lock. Otherwise it shows a
     * new instance of the class and holds the lock for SimpleTransition.NONE's duration.
     */
    @MainThread
    @Synchronized
    fun switchContainer(containerFragmentClass: Class<out BaseNavigationFragment>): Boolean {
        val duration = SimpleTransition.NONE.duration
        if (transitionLock.tryAcquire()) {
            val containerFragment = containerFragmentClass.newInstance()
            showContainer(containerFragment)
            Handler().postDelayed(ReleaseRunnable(this), duration)
            return true
        }
        return false
    }

    // Frees the transition lock once the transition's duration has passed
    private class ReleaseRunnable(private val coordinator: FragmentCoordinator) :
        Runnable {
        /**
         * Each posting of this runnable follows one successful tryAcquire in the locked methods
         * above.
         */
        override fun run() {
            coordinator.transitionLock.release()
        }
    }
}
