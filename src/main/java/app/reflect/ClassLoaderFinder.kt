/*
 * Loads a class named by a class id through the given loader and returns its Kotlin header wrapped
 * in p_2, or null if loading or header reading yields nothing.
 */
package app.reflect

import A4.p_2
import Y4.f
import Z4.b_2
import app.groupbuy.ui.loadClassOrNull
import app.groupbuy.ui.readKotlinClassHeader

internal class ClassLoaderFinder(
    val loader: ClassLoader,
) {
    fun findKotlinClass(
        classId: b_2,
        jvmMetadataVersion: f,
    ): p_2? {
        // Nested class names are separated by '$' in binary names
        var name = classId.b.a.a.replace('.', '$')
        var jClass: Class<*>?
        if (!classId.a.a.c()) {
            // Unless classId.a.a.c() holds, classId.a is prefixed with a dot, e.g. a.b with
            // Outer$Inner gives a.b.Outer$Inner.
            name = classId.a.toString() + "." + name
        }
        jClass = loadClassOrNull(loader, name)
        if (jClass != null) {
            val header = readKotlinClassHeader(jClass)
            if (header != null) {
                return p_2(16, header)
            }
        }
        return null
    }
}
