/*
 * Checks that every constant in R's nested classes matches the id aapt2 assigns, by linking
 * src/main/res with ids emitted to a listing and searching it for each field.
 */
package com.brasator.ofboverralls;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class RTest {
  @Test
  public void everyIdNamesItsLinkedResource() throws Exception {
    assertTrue(new ProcessBuilder("sh", "-c", "aapt2 compile --dir src/main/res -o target/res.zip && aapt2 link"
        + " -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml"
        + " -o target/app.apk --emit-ids target/ids.txt target/res.zip").inheritIO().start().waitFor() == 0);
    // Dots become underscores so resource names match R field names.
    String ids = Files.readString(Path.of("target/ids.txt")).replace('.', '_');
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        // Leading colon and trailing newline keep one name from matching inside a longer one.
        String id = String.format(":%s/%s = 0x%08x\n", type.getSimpleName(), field.getName(), field.getInt(null));
        assertTrue(id, ids.contains(id));
      }
    }
  }
}
