package tr.com.cyriro.turkuaz.network.service.model;

/**
 * Body of the token reply.
 */
public class Authentication {

    public String token;
}
