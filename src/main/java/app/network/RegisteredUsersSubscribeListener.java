/*
 * Completion callback for a topic task: when the task succeeds it asks the repository to
 * unsubscribe from "registered_users" and logs success; a failed task is only logged.
 */
package app.network;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.util.Log;

public class RegisteredUsersSubscribeListener implements OnCompleteListener<Void> {
    public final ApiRepository viewModel;

    public RegisteredUsersSubscribeListener(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if(task.isSuccessful()){
            viewModel.unsubscribeFromTopic("registered_users");
            Log.d("DEBUG", "subscribe successful");
        }else{
            Log.d("DEBUG", "subscribe failed");
        }
    }
}
