package cn.net.torlemex.fram.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.net.torlemex.fram.utils.ActivityCollector;

/**
 * Base for screens that set their own layout and bind their own views in onCreate; it only keeps
 * them in ActivityCollector.
 */
public class BbaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in ActivityCollector from creation until onDestroy removes it.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
