package app.network;

import android.util.Log;

public class RegisteredUsersSubscribeListener implements d.c.a.d.k.c_2<Void> {
    public final ApiRepository viewModel;

    public RegisteredUsersSubscribeListener(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(d.c.a.d.k.g_2<Void> task) {
        if(task.k()){
            // "registered_users" is left only after the subscribe succeeded; on failure nothing
            // changes.
            viewModel.unsubscribeFromTopic("registered_users");
            Log.d("DEBUG", "subscribe successful");
        }else{
            Log.d("DEBUG", "subscribe failed");
        }
    }
}
