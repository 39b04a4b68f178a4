// Stand-in for Firebase's ComponentFactory under its shrunk name: builds a component from its container.
package ie;

public interface e_2 {
    Object a(c_2 container);
}
