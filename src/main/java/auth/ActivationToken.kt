package auth

import api.model.ResponseUnifiedModel
import exchange.websocket.WsTokenData

/** The body of generate_token: the socket token data of an activated device. */
typealias ActivationToken = ResponseUnifiedModel<WsTokenData?>?
