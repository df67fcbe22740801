/*
 * Completion callback for a topic subscription task; it only logs success or failure under the
 * DEBUG tag and changes no state.
 */
package app.network;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.util.Log;

public class TopicSubscribeListener implements OnCompleteListener<Void> {

    public TopicSubscribeListener(ApiRepository viewModel) {
    }

    @Override
    public void onComplete(Task<Void> task) {
        if(task.isSuccessful()){
            Log.d("DEBUG", "subscribe successful");
        }else{
            Log.d("DEBUG", "subscribe failed");
        }
    }
}
