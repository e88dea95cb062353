/*
 * A message the classroom lists (chat, question): its time to show, the sender's role, and the
 * return of the entity to its pool once the list lets go of it.
 */
package com.zalrerex.sdk.data;

public interface DisplayableEntity {
    String getShowTime();

    String getRole();

    void setRole(String role);

    void release();
}
