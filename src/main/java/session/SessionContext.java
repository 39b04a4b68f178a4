/*
 * Exposes the current session, whose only visible property is its string id.
 */
package session;

public interface SessionContext {
    Session getSession();

    interface Session {
        String getId();
    }
}
