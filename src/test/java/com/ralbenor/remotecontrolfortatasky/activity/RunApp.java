package com.ralbenor.remotecontrolfortatasky.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.IConsumerIrService;
import android.view.View;

import com.ralbenor.remotecontrolfortatasky.standin.IrEmitterStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.FileOutputStream;

/**
 * Starts the app the way Android does, under Robolectric: the IR emitter stand-in is registered as
 * the phone's consumer_ir service, the manifest's MAIN/LAUNCHER activity is created and followed to
 * the remote screen, and a picture of that screen is saved as target/remote.png.
 * Run it with: mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    static RemoteActivity launch(IrEmitterStandIn emitter) throws ClassNotFoundException {
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        main.setClassName(app, app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        Activity launcher = start(main);
        return (RemoteActivity) start(shadowOf(launcher).getNextStartedActivity());
    }

    /**
     * Creates, starts and shows the activity that the intent names.
     */
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void run() throws Exception {
        View screen = launch(new IrEmitterStandIn()).getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/remote.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
