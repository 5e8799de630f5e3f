/*
 * Exposes a fixed list of five UUID strings, built once in the static initializer from an array
 * through Kotlin's listOf.
 */
package app.model;

import java.util.List;

import static kotlin.collections.CollectionsKt.listOf;

public final class KnownUuids {

    public static final KnownUuids instance = null;
    public static final List<String> uuids;

    static {
        String[] connections = new String[]{"57d26063-6237-489c-9e59-091c0ed13c47",
                "228ead27-9dce-476d-ad38-d777aecb1ef8",
                "b5719e22-2620-414b-b36b-54975efe3dd0",
                "720c8dd8-74cd-4e6b-8bc3-3b0bb833fcc7",
                "4ef4bd3d-d8dd-45ff-93a0-b82320fddef2"};
        uuids = listOf(connections);
    }

}
