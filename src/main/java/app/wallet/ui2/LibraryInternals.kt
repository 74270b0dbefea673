/*
 * Runs one of four bodies chosen by kind, each casting the untyped first, second and third fields
 * to the types that body needs. An unknown kind throws IllegalArgumentException, and a field of
 * the wrong type throws ClassCastException. Kind 4 uses Java reflection to return the generic form
 * of a supertype of type.b.
 */
package app.wallet.ui2

import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import v4.C0

// kotlin-reflect code that R8 merged into WalletActionLambda2 (kinds 1 to 4, with the constructor of
// kind 1), moved out of WalletActionLambda2.kt, which is in the build with its app kind. Not
// compiled: the real library is in the build.

class WalletActionLambda2(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : () -> Any? {

    /**
     * Fixes kind to 1 and puts each argument in the slot that kind 1 casts it from, so the E4.i_2
     * goes to third even though it is passed first.
     */
    constructor(third: E4.i_2, first: p5.o_2, second: B4.V_2) : this(first, second, third, 1)

    override fun invoke(): Any? {
        when (kind) {
            1 -> return E4.h_2(third as E4.i_2, first as p5.o_2, second as B4.V_2)
            2 -> {
                val owner = first as O4.A_2
                val storage = (owner.b.b as N4.a_2).a
                val compute = A4.f(owner, second as H4.u_2, third as kotlin.jvm.internal.x_2)
                return p5.h_2(storage, compute)
            }
            3 -> {
                val config = (third as o5.o_2).b.a.p
                val stream = second as ByteArrayInputStream
                return (first as a5.c_2).b(stream, config)
            }
            4 -> {
                val classifier = (first as q5.v_2).x0().c()
                // Any classifier that is not a B4.f fails here, before C0.k is tried.
                if (classifier !is B4.f) {
                    throw G5.E_2("Supertype not a class: $classifier")
                }
                val superClass = C0.k(classifier)
                val owner = second as v4.x_2
                if (superClass == null) {
                    throw G5.E_2("Unsupported superclass of $owner: $classifier")
                }
                val type = third as v4.B_2
                val isDirectSuperclass = type.b.superclass == superClass
                val ownerClass = type.b
                val genericSuperclass: Type
                if (isDirectSuperclass) {
                    genericSuperclass = ownerClass.genericSuperclass!!
                } else {
                    val interfaces = ownerClass.interfaces
                    // getInterfaces and getGenericInterfaces list a class's interfaces in the same
                    // declaration order, so the position of superClass among the raw interfaces
                    // also selects its generic form. A negative position means it is neither the
                    // superclass nor a directly declared interface.
                    val index = X3.k_2.W0(interfaces, superClass)
                    if (index < 0) {
                        throw G5.E_2("No superclass of $owner in Java reflection for $classifier")
                    }
                    genericSuperclass = ownerClass.genericInterfaces[index]!!
                }
                return genericSuperclass
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
