// Stand-in for a coroutine dispatch mode under its shrunk name.
package o1;

public enum m_2 {
    Main
}
