package com.jalretec.Bean.Order;

import com.jalretec.Bean.ResponseBean;

/**
 * An answer read only for its status and message.
 */
public class SuccessBean extends ResponseBean {
}
