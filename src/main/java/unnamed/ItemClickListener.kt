package unnamed

/** What a list item runs when clicked (lost name, written from Text, which only holds it). */
interface ItemClickListener
