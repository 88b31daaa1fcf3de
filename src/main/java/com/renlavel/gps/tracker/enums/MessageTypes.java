/*
 * Only two kinds exist, so a body is shown either as HTML text or as an image.
 */
package com.renlavel.gps.tracker.enums;

/**
 * Kind of announcement body: text (HTML) or an image URL.
 */
public enum MessageTypes {

	TEXT,
	IMAGE
}
