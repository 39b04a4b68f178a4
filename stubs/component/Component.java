// Stand-in for a payment SDK's component type (kept under its shrunk package name): the parts of the checkout it can show.
package component;

public enum Component {
    CARD, UPI, NETBANKING, WALLET, EMI, PAYLATER
}
