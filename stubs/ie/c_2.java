// Stand-in for Firebase's ComponentContainer under its shrunk name.
package ie;

public interface c_2 {
}
