package ua.soltania.piano.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.g;
import com.google.android.gms.internal.q;

/**
 * Base activity of the app: it creates the games service client on onCreate and hands it out
 * through getApiClient.
 */
public abstract class AppContext extends FragmentActivity {

    private g apiClient;

    public g getApiClient() {
        return apiClient;
    }

    public abstract void onScreenShown();

    public abstract void onScreenHidden();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = new q(this, getMainLooper(), null, null, null, new String[0]);
    }
}
