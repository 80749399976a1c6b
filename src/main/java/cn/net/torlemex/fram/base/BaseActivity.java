package cn.net.torlemex.fram.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.utils.ActivityCollector;

/**
 * Base for screens with one layout: sets the layout from getRootViewId, binds the subclass's views,
 * then runs onCreateView and init in that order, so both can use the bound views.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything can fail, and removed in onDestroy, so ActivityCollector
        // holds this screen for its whole life.
        ActivityCollector.addActivity(this);
        // This runs inside the subclass's super.onCreate, so getRootViewId, onCreateView and init
        // must not rely on fields the subclass sets after calling super.
        setContentView(getRootViewId());
        // Subclasses bind again after super.onCreate returns; binding here first is what lets
        // onCreateView and init use the fields.
        ButterKnife.bind(this);
        onCreateView(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Starts cls with no extras.
     */
    protected void launch(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected abstract int getRootViewId();

    public abstract void onCreateView(Bundle savedInstanceState);

    public abstract void init();
}
