/*
 * Joins CancelLongClickListener and ChannelController into one type and adds no methods of its
 * own.
 */
package app.contract;

import app.function.CancelLongClickListener;
import net.selnofen.ChannelController;

public interface DialerCallback extends CancelLongClickListener, ChannelController {}
