package unnamed

import java.util.Arrays

internal class HpackEncoder @JvmOverloads constructor(
  maxDynamicTableByteCount: Int = 4096,
  val useCompression: Boolean = true,
  val out: Buffer
) {
  var smallestHeaderTableSizeSetting: Int = Int.MAX_VALUE
  var emitDynamicTableSizeUpdate: Boolean = false

  var maxDynamicTableByteCount: Int = maxDynamicTableByteCount
  /**
   * Entries fill from the end toward index 0. Live entries occupy nextHeaderIndex + 1 until size,
   * newest first.
   */
  var dynamicTable = arrayOfNulls<HeaderEntry>(8)
  var nextHeaderIndex: Int = dynamicTable.size - 1
  var headerCount: Int = 0
  var dynamicTableByteCount: Int = 0

  /**
   * Evicts the oldest entries (highest indices) until at least bytesToRecover bytes are freed. A
   * non-positive count evicts nothing.
   */
  fun evictToRecoverBytes(bytesToRecover: Int) {
    var bytesToRecover = bytesToRecover
    if (bytesToRecover <= 0) return

    // determine how many headers need to be evicted.
    var entriesToEvict = 0
    for (i in dynamicTable.size - 1 downTo nextHeaderIndex) {

      if (bytesToRecover <= 0) break
      val entry = dynamicTable[i]!!
      bytesToRecover -= entry.hpackSize
      dynamicTableByteCount -= entry.hpackSize
      headerCount--
      entriesToEvict++
    }

    // Remaining entries shift up by the evicted count so they stay contiguous at the end. Example:
    // size 8, entries at 5..7, evict index 7: slots 5..6 move to 6..7, slot 5 is cleared, and
    // nextHeaderIndex goes from 4 to 5.
    System.arraycopy(
      dynamicTable, nextHeaderIndex + 1, dynamicTable, nextHeaderIndex + 1 + entriesToEvict, headerCount);
    Arrays.fill(dynamicTable, nextHeaderIndex + 1, nextHeaderIndex + 1 + entriesToEvict, null)
    nextHeaderIndex += entriesToEvict
  }

  /** Insert into the dynamic table. Evicts existing entries as necessary.  */
  fun insertIntoDynamicTable(entry: HeaderEntry) {
    val delta = entry.hpackSize

    if (delta > maxDynamicTableByteCount) {
      // The entry doesn't fit at all: empty the whole dynamic table.
      dynamicTable.fill(null)
      nextHeaderIndex = dynamicTable.size - 1
      headerCount = 0
      dynamicTableByteCount = 0
      return
    }

    // This is the excess over the limit. For example, 4000 bytes used plus a 200-byte entry with a
    // 4096 max frees at least 104 bytes.
    evictToRecoverBytes(dynamicTableByteCount + delta - maxDynamicTableByteCount)

    // When full, the array doubles and old entries move into the upper half, keeping them at the
    // end.
    if (++headerCount > dynamicTable.size) {
      val doubled = arrayOfNulls<HeaderEntry>(dynamicTable.size * 2)
      System.arraycopy(dynamicTable, 0, doubled, dynamicTable.size, dynamicTable.size)
      nextHeaderIndex = dynamicTable.size - 1
      dynamicTable = doubled
    }

    dynamicTable[nextHeaderIndex--] = entry
    dynamicTableByteCount += delta
  }

  /** This does not use "never indexed" semantics for sensitive headers.  */
  fun writeHeaders(headerBlock: ArrayList<HeaderEntry>) {
    // A pending size change is sent at the start of the next block. If the setting dipped below
    // the current max in between, that smallest value goes first so the decoder evicts down to it.
    if (emitDynamicTableSizeUpdate) {
      if (smallestHeaderTableSizeSetting < maxDynamicTableByteCount) {
        // Multiple dynamic table size updates!
        writeInt(smallestHeaderTableSizeSetting, 0x1f, 0x20)
      }
      emitDynamicTableSizeUpdate = false
      smallestHeaderTableSizeSetting = Int.MAX_VALUE
      writeInt(maxDynamicTableByteCount, 0x1f, 0x20)
    }

    for (i in 0 until headerBlock.size) {
      val header = headerBlock[i]
      var name = header.name.toAsciiLowercase()
      val value = header.value
      var headerIndex = -1
      var headerNameIndex = -1

      val staticIndex = StaticTable.nameToFirstIndex[name]
      if (staticIndex != null) {
        headerNameIndex = staticIndex + 1
        // Values are compared only when the 1-based name index is 2 through 7. Other static names
        // are reused by name alone.
        if (headerNameIndex in 2..<8) {
          // Only the pair of static entries starting at the first index for this name is searched.
          if (StaticTable.headers[staticIndex].value == value) {
            headerIndex = headerNameIndex
          } else if (StaticTable.headers[headerNameIndex].value == value) {
            headerIndex = headerNameIndex + 1
          }
        }
      }

      if (headerIndex == -1) {
        for (j in nextHeaderIndex + 1 until dynamicTable.size) {
          if (dynamicTable[j]!!.name == name) {
            if (dynamicTable[j]!!.value == value) {
              // Dynamic indices follow the static table, so the newest dynamic entry gets the
              // static size plus 1.
              headerIndex = j - nextHeaderIndex + StaticTable.headers.size
              break
            } else if (headerNameIndex == -1) {
              headerNameIndex = j - nextHeaderIndex + StaticTable.headers.size
            }
          }
        }
      }

      if (headerIndex != -1) {
        // Indexed Header Field.
        writeInt(headerIndex, 0x7f, 0x80)
      } else if (headerNameIndex == -1) {
        // Literal Header Field with Incremental Indexing - New Name.
        out.writeByte(0x40)
        writeByteString(name)
        writeByteString(value)
        insertIntoDynamicTable(header)
      } else {
        // Pseudo-headers other than the authority are kept out of the dynamic table.
        val neverIndex = name.rangeEquals(0, HeaderEntry.PSEUDO_PREFIX, HeaderEntry.PSEUDO_PREFIX.size) &&
          HeaderEntry.TARGET_AUTHORITY != name
        if (neverIndex) {
          // Literal Header Field without Indexing - Indexed Name.
          writeInt(headerNameIndex, 0x0f, 0)
          writeByteString(value)
        } else {
          // Literal Header Field with Incremental Indexing - Indexed Name.
          writeInt(headerNameIndex, 0x3f, 0x40)
          writeByteString(value)
          insertIntoDynamicTable(header)
        }
      }
    }
  }

  fun writeByteString(byteString: ByteString) {
    if (!useCompression) {
      writeInt(byteString.size, 0x7f, 0)
      out.write(byteString)
      return
    }
    // This is the total Huffman length in bits. Rounded up to bytes, it decides whether
    // compression is shorter.
    val bytesSize = (0 until byteString.size).sumOf { Huffman.codeLengths[byteString[it].toInt() and 0xFF].toLong() }
    if (((bytesSize + 7) shr 3).toInt() >= byteString.size) {
      // Compressed encoding isn't shorter; copy as literal bytes.
      writeInt(byteString.size, 0x7f, 0)
      out.write(byteString)
      return
    }

    val huffmanBuffer = Buffer()
    var current = 0L
    var n = 0
    for (i in 0..<byteString.size) {
      val b = byteString[i].toInt() and 0xFF
      val code = Huffman.codes[b]
      val nbits = Huffman.codeLengths[b].toInt()

      current = current shl nbits
      current = current or code.toLong()
      n += nbits

      while (n >= 8) {
        n -= 8
        huffmanBuffer.writeByte((current shr n).toInt())
      }
    }

    // A trailing partial byte is left-aligned and padded with ones. For example, 3 leftover bits
    // get 5 one-bits.
    if (n > 0) {
      current = current shl (8 - n)
      current = current or (0xFF ushr n).toLong() // this is a trick to fill with ones the remaining lower bits in the last byte
      huffmanBuffer.writeByte(current.toInt())
    }

    val data = huffmanBuffer.readByteString(huffmanBuffer.size)

    // Add the Huffman flag bit (H) to length
    writeInt(data.size, 0x7f, 0x80)
    out.write(data)
  }

  /**
   * This is an HPACK prefixed integer: values below the mask fit in the prefix, and larger ones
   * continue in 7-bit groups, low first. Example: 1337 with mask 0x1f gives 0x1f, 0x9a, 0x0a.
   */
  fun writeInt(value: Int, prefixMask: Int, bits: Int) {
    if (value < prefixMask) {
      out.writeByte(bits or value) // Fits in the prefix byte.
      return
    }

    out.writeByte(bits or prefixMask) // Fill the prefix byte.
    var value = value - prefixMask
    while (value >= 0x80) {
      val b = value and 0x7f
      out.writeByte(b or 0x80) // Equivalent to (value % 128) + 128.
      value = value ushr 7
    }
    out.writeByte(value)
  }
}
