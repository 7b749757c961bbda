// Stand-in for Mojang's codec library's JsonOps: names the Gson JSON format the stand-in codecs read and write.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }
}
