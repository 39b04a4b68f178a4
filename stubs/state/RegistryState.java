// Stand-in for a payment SDK's component-registry state holder.
package state;

public final class RegistryState {
}
