/*
 * Builds JSON settings from a ConfigState that starts at AbstractSerializer.DEFAULT and is changed
 * by the caller's block. The block's result is checked before use: array polymorphism requires the
 * default discriminator and POLYMORPHIC mode, and an indent is allowed only with pretty printing
 * and may contain only whitespace characters. Each failed check passes its message to
 * AppDialogHandler and returns null. Otherwise every field is copied into JsonSettings and paired
 * with sourceQ.
 */
package unnamed

object JsonBuilders {

    fun buildJson(builder: (ConfigState) -> Unit): JsonResult? {
        val config = ConfigState(AbstractSerializer.DEFAULT)
        builder(config)

        if (config.useArrayPolymorphism) {
            // Example: a custom discriminator such as "kind" combined with array polymorphism is
            // rejected here.
            if (config.classDiscriminator != "type") {
                AppDialogHandler.throwIllegalArgumentMessage("Class discriminator should not be specified when array polymorphism is specified")
                return null
            }
            if (config.classDiscriminatorMode != DiscriminatorMode.POLYMORPHIC) {
                AppDialogHandler.throwIllegalArgumentMessage("useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state.")
                return null
            }
        }
        val prettyPrint = config.prettyPrint
        val indent = config.prettyPrintIndent
        if (!prettyPrint) {
            // Four spaces is the default indent, so any other value without pretty printing counts
            // as a user-set indent.
            if (indent != "    ") {
                AppDialogHandler.throwIllegalArgumentMessage("Indent should not be specified when default printing mode is used")
                return null
            }
        } else if (indent != "    ") {
            for (index in 0 until indent.length) {
                val ch = indent[index]
                // Example: an indent of "\t\t" passes, while "--" fails on its first character.
                if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                    AppDialogHandler.throwIllegalArgumentValue("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $indent")
                    return null
                }
            }
        }

        val flagA = config.flagA
        val flagC = config.flagC
        val flagO = config.flagO
        val prettyPrintEnabled = config.prettyPrint
        val flagB = config.flagB
        val flagM = config.flagM
        val discriminatorMode = config.classDiscriminatorMode
        val flagD = config.flagD
        val prettyPrintIndent = config.prettyPrintIndent
        val flagG = config.flagG
        val useArrayPolymorphism = config.useArrayPolymorphism
        val classDiscriminator = config.classDiscriminator
        val flagN = config.flagN
        val flagJ = config.flagJ
        val flagK = config.flagK
        val flagL = config.flagL

        // The argument order differs from the read order above (flagD comes before flagO, and null
        // fills the thirteenth slot), so keep it matched to the JsonSettings parameter list when
        // editing.
        val configuration = JsonSettings(
            flagA,
            flagC,
            flagD,
            flagO,
            prettyPrintEnabled,
            flagB,
            prettyPrintIndent,
            flagG,
            useArrayPolymorphism,
            classDiscriminator,
            flagN,
            flagJ,
            null,
            flagK,
            flagL,
            flagM,
            discriminatorMode,
        )
        return JsonResult(configuration, config.sourceQ)
    }
}
