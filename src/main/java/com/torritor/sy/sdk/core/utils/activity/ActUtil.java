/*
 * Starts an activity for result from any activity by adding a headless fragment. The fragment
 * launches the activity, takes onActivityResult, removes itself and passes the result code and
 * data to the callback.
 */
package com.torritor.sy.sdk.core.utils.activity;

import android.app.*;
import android.content.Intent;

import java.util.function.BiConsumer;

public class ActUtil {
  public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, BiConsumer<Integer, Intent> callback) {
    ResultFragment fragment = new ResultFragment();
    fragment.callback = callback;
    // commitNow attaches the fragment before the next line, because a fragment that is not
    // attached cannot start an activity.
    activity.getFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
    fragment.startActivityForResult(new Intent(activity, cls), 1);
  }

  public static class ResultFragment extends Fragment {
    private BiConsumer<Integer, Intent> callback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
      callback.accept(resultCode, data);
    }
  }
}
