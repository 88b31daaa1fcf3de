// Stand-in for Fabric's kit base class: a kit that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
