package app.network;

import android.util.Log;

public class TopicSubscribeListener implements d.c.a.d.k.c_2<Void> {

    /**
     * viewModel is accepted but not kept; the result is only logged.
     */
    public TopicSubscribeListener(ApiRepository viewModel) {
    }

    @Override
    public void a(d.c.a.d.k.g_2<Void> task) {
        if(task.k()){
            Log.d("DEBUG", "subscribe successful");
        }else{
            Log.d("DEBUG", "subscribe failed");
        }
    }
}
