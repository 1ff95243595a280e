/*
 * A recall for a chassis, as returned by getRecallWebWithChassis.
 */
package tr.com.cyriro.turkuaz.network.service.model;

public class TurkuazRecall {

    public String recallCode;
    public String chassis;
    public String description;
}
