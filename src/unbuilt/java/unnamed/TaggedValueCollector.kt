/*
 * Builds a SerialObject from alternating elements: a SerialOption supplies the key, and the
 * element that follows is stored under that key.
 */
package unnamed

class TaggedValueCollector(
    serializer: AbstractSerializer,
    nodeConsumer: (SerialBase) -> Unit
) : TaggedCollectorBase(serializer, nodeConsumer) {
    private lateinit var tag: String
    private var expectingTag = true

    override fun createNewValue(): SerialBase {
        return SerialObject(result)
    }

    // Elements alternate: first the tag (key), then the value stored under it
    override fun putValue(element: SerialBase, key: String) {
        if (expectingTag) {
            // An object or array in key position throws; any other element is ignored, and the
            // collector keeps waiting for a key.
            when (element) {
                is SerialOption -> {
                    tag = element.serialName()
                    expectingTag = false
                }
                is SerialObject -> throw SerialErrors.create(SerialObjectSerializer.descriptor)
                is SerialArray -> throw SerialErrors.create(SerialArraySerializer.descriptor)
            }
            return
        }
        // tag is always set here, because expectingTag becomes false only after a tag is assigned.
        result[tag] = element
        expectingTag = true
    }
}
