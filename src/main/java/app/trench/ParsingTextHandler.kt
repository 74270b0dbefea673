package app.trench

import U.Z_2

// Mode 0 parses the text as an integer, any other mode as a double.
class ParsingTextHandler(private val callback: (Any?) -> Unit, private val state: Z_2<String>, private val mode: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        when (mode) {
            0 -> {
                // The raw text is stored before parsing, so it is kept whatever the parse yields.
                state.value = text
                callback(C5.z_2.m0(text))
            }
            else -> {
                state.value = text
                callback(C5.y_2.a0(text))
            }
        }
    }
}
