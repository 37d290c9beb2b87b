// Stand-in for the phone's IR emitter (the system's consumer_ir service), which Robolectric does not
// publish. Registered with ShadowServiceManager.addBinderService, the real ConsumerIrManager calls it.
// It reports an emitter while hasEmitter is set, and keeps and logs the last transmit.
package com.ralbenor.remotecontrolfortatasky.standin;

import android.hardware.IConsumerIrService;
import android.util.Log;

import java.util.Arrays;

public class IrEmitterStandIn extends IConsumerIrService.Stub {

    public boolean hasEmitter = true;
    public int frequency;
    public int[] pattern;

    @Override
    public boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        Log.i("IrEmitter", packageName + " sends " + carrierFrequency + " Hz: " + Arrays.toString(pattern));
        this.frequency = carrierFrequency;
        this.pattern = pattern;
    }

    /**
     * One range, 30 to 60 kHz, as a phone's emitter reports it.
     */
    @Override
    public int[] getCarrierFrequencies() {
        return new int[]{30000, 60000};
    }
}
