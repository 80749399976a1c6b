package cn.net.torlemex.fram.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for the tab fragments: inflates getRootViewId, and once the subclass's onCreateView has
 * bound its views, runs onInitView and then init.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The inflated root; findViewById looks up in it.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the view to container itself.
        rootView = inflater.inflate(getRootViewId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the subclass's onCreateView has returned, so its bound fields are set, and
        // before onActivityCreated and onResume.
        onInitView(savedInstanceState, view);
        init();
    }

    /**
     * Valid only after onCreateView has set rootView.
     */
    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Starts cls from the host activity with no extras.
     */
    protected void launch(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    protected abstract int getRootViewId();

    protected abstract void onInitView(Bundle savedInstanceState, View root);

    protected abstract void init();
}
