/*
 * Base Fragment that keeps an active flag and collects RxJava subscriptions into a
 * CompositeDisposable that is cleared in onDestroy. In debug mode each instance registers with
 * CheckManager on creation and unregisters when finalized. init, loadData and destroy are empty
 * hooks here.
 */
package jp.drasavia.core;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import jp.drasavia.manager.CheckManager;
import jp.drasavia.utils.DebugLog;

public class BaseFragment extends Fragment {

    public void init() {}

    public void loadData() {
    }

    public void destroy() {
    }

    public boolean isActive = false;

    /**
     * Index handed out by CheckManager in debug mode; finalize uses it to remove the same entry.
     */
    private int indexThisActIns = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(DebugLog.isDebugMode){
            indexThisActIns = CheckManager.getIns().getIndexActivityInstance();
            CheckManager.getIns().addActivityIndex(indexThisActIns,getClass().getSimpleName());
            CheckManager.getIns().addActivityInsCount(getClass().getSimpleName());
        }
    }

    /**
     * finalize runs only when the garbage collector reclaims the fragment, so the debug counts
     * track instances still in memory, not destroyed ones.
     */
    @Override
    protected void finalize() throws Throwable {
        if(DebugLog.isDebugMode){
            CheckManager.getIns().removeActivityIndex(indexThisActIns);
            CheckManager.getIns().removeActivityInsCount(getClass().getSimpleName());
        }
        super.finalize();
    }

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Subscriptions added here are disposed when onDestroy clears the container.
     */
    public void recycleSubscripbe(Disposable subscribe) {
        mCompositeDisposable.add(subscribe);
    }

    public void active() {
        isActive = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear, unlike dispose, leaves the container usable, so a later recycleSubscripbe still
        // works.
        mCompositeDisposable.clear();
    }

    public void notactive() {
        isActive = false;
    }

    /**
     * Returns -1 when the fragment has no Context, for example before attach or after detach.
     */
    public int getResColor(int id) {
        if (getContext() != null)
            return ContextCompat.getColor(getContext(), id);
        else
            return -1;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
