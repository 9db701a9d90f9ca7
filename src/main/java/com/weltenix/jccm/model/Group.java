package com.weltenix.jccm.model;

/**
 * A group of items. It has the fields of an item, groupId being its own id, so that the item
 * adapters can list groups too.
 */
public class Group extends Item {
}
