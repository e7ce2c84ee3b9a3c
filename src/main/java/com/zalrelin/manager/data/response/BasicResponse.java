/*
 * Plain answer to a post (success and message). No caller reads them, so it keeps none: the
 * prediction presenter tells a submission's answer apart by this type alone.
 */
package com.zalrelin.manager.data.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BasicResponse {
}
