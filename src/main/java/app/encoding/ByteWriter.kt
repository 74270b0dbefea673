package app.encoding

/** A growing byte buffer for wire formats: [buffer] holds [size] written bytes. */
class ByteWriter {
    var buffer = ByteArray(256)
        private set
    var size = 0
        private set

    fun writeByte(b: Byte) {
        ensure(1)
        buffer[size++] = b
    }

    fun writeBytes(bytes: ByteArray) {
        ensure(bytes.size)
        bytes.copyInto(buffer, size)
        size += bytes.size
    }

    /** Solana's compact-u16: seven bits a byte, low first, the top bit set while more follow. */
    fun writeCompactU16(value: Int) {
        var rest = value
        while (rest >= 0x80) {
            writeByte(((rest and 0x7f) or 0x80).toByte())
            rest = rest ushr 7
        }
        writeByte(rest.toByte())
    }

    private fun ensure(n: Int) {
        if (size + n > buffer.size) buffer = buffer.copyOf(maxOf(buffer.size * 2, size + n))
    }
}
