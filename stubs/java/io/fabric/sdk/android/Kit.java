/*
 * Stand-in for a Fabric kit (crash/analytics services): a service started with Fabric.with.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
