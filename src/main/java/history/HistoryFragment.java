/*
 * Fragment that shows the call history. onCreateView inflates the layout and registers a
 * CallLogObserver on the call log when READ_CALL_LOG is granted. It then builds a CallLogPresenter
 * on that view and shows its loading view before calling loadData. loadData picks its source by
 * App.adLoadCount: 1 binds AdManager's two lists, and 2 binds this fragment's cached lists or, if
 * they are empty, starts a CallLogHelper load. Any other count binds nothing. The observer is
 * unregistered in onDestroy.
 */
package history;

import android.os.Bundle;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import app.calllog.CallLogHelper;
import app.fab.MultiTaskCallback;
import app.observer.CallLogObserver;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.presenter.CallLogPresenter;
import service.CallServiceHolder;
import app.view.LogListView;

import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;

import java.util.ArrayList;

/**
 * rootView is static, so it holds the view of the most recently created instance of this fragment
 * until that view is destroyed.
 */
public class HistoryFragment extends Fragment implements LogListView {

	public static View rootView;

	/**
	 * Created in onCreateView; loadData checks it for null, since it can run before that or after
	 * the view is gone.
	 */
	public CallLogPresenter presenter;
	public CallLogObserver callLogObserver;
	/**
	 * Cache bound when adLoadCount is 2; this class only reads these lists, never assigns them.
	 */
	public ArrayList logs;
	public ArrayList pendingLogs;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_history, container, false);

		callLogObserver = new CallLogObserver(this);

		// A result of 0 means granted. Without the permission, only the request with code 102 is
		// made, and this method does not register the observer afterwards.
		if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_CALL_LOG") != 0) {
			ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_CALL_LOG", "android.permission.CALL_PHONE"}, 102);
		} else {
			getActivity().getApplicationContext().getContentResolver()
			             .registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
		}

		presenter = new CallLogPresenter(getActivity(), rootView);
		CallLogPresenter logPresenter = presenter;
		logPresenter.loadingView.setVisibility(View.VISIBLE);
		logPresenter.loadingView.bringToFront();
		// The loading view shows until the presenter gets the first lists, which may already
		// happen inside loadData.
		loadData();

		return rootView;
	}

	@Override
	public final void loadData() {
		// adLoadCount picks the data source; any value other than 1 or 2 leaves the loading view
		// showing.
		if (App.adLoadCount == 1) {
			if (presenter != null && AdManager.nativeAdList != null) {
				presenter.bindLogs(AdManager.nativeAdList, AdManager.pendingAdList);
			}
		} else if (App.adLoadCount == 2) {
			// Cached logs are bound only when non-empty, so an empty cache starts a fresh load on
			// each call.
			if (this.logs != null && logs.size() > 0 && presenter != null) {
				presenter.bindLogs(this.logs, pendingLogs);
			} else {
				// The load uses the application context and reports back to this fragment through
				// MultiTaskCallback code 20.
				new CallLogHelper(App.appInstance).subscribe(new MultiTaskCallback(20, this));
			}
		}
	}

	@Override
	public void onDestroyView() {
		// The static reference is cleared only while it still points at this instance's view, so a
		// newer instance's view is kept.
		if (rootView == getView()) {
			rootView = null;
		}
		super.onDestroyView();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The observer is created in every onCreateView, so this check only skips fragments whose
		// view was never created.
		if(callLogObserver != null){
			getActivity().getContentResolver().unregisterContentObserver(callLogObserver);
		}
	}

	@Override
	public final void requestCallLogs() {
		// This path loads with the activity context and reports through CallServiceHolder code 13,
		// unlike loadData's application-context load.
		new CallLogHelper(getActivity()).subscribe(new CallServiceHolder(13, this));
	}
}
