package se.zalvivex.prti1516e.model;

/**
 * A view that follows the model's update notifications.
 */
public interface UpdateHandler
{
    public void handleUpdate(UpdateNotification notification);
}
