// Stand-in for Fabric: keeps the kits it is started with; there is no crash-report service to reach.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric instance;

    private final List<Kit> kits;

    private Fabric(Kit[] kits) {
        this.kits = Arrays.asList(kits);
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        // The instance is replaced on each call; Fabric keeps the first one.
        instance = new Fabric(kits);
        return instance;
    }
}
