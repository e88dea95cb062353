/* Stand-in for UpdatePlugin's UpdateParser: the app turns the check's answer into an Update (null: none). */
package org.lzh.framework.updatepluginlib.model;

public interface UpdateParser {
    Update parse(String httpResponse) throws Exception;
}
